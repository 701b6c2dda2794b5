/*
 * Checks how FeatureFlagConfigRepositoryImpl chooses between a config it is given and the remote
 * one, over an in-memory Room cache, and how the chosen config filters the onboarding carousel.
 * shownItems takes the repository's current config and keeps the non-returning-user items that
 * config supports.
 */
package co.rallaro.background

import androidx.room.Room
import co.rallaro.core.onboarding.CarouselItem.RegularUserCarouselItem
import co.rallaro.core.onboarding.OnboardingCarouselRepository
import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.data.FeatureFlagConfigRepositoryImpl
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigCache
import co.rallaro.pxfeatureflags.data.file.FeatureFlagConfigFileReaderImpl
import co.rallaro.pxfeatureflags.data.network.FeatureFlagConfigRemoteDatasourceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The flag config read from the app's asset (or a newer remote one) decides which carousel items show. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so each test instance starts with an empty cache; closed in close().
     */
    private val cache = Room.inMemoryDatabaseBuilder(context, FeatureFlagConfigCache::class.java).build()
    private val repository = FeatureFlagConfigRepositoryImpl(cache.featureFlagConfigDao, cache.featureFlagDao,
        FeatureFlagConfigRemoteDatasourceImpl())

    @After
    fun close() = cache.close()

    private suspend fun shownItems() = repository.featureFlagConfigFlow.first().let { config ->
        OnboardingCarouselRepository().getOnboardingCarouselItems(isReturningUser = false).filter { config.isConfigSupported(it) }
    }

    @Test
    fun aRestrictedFeatureHidesItsCarouselItem() = runBlocking {
        val reader = FeatureFlagConfigFileReaderImpl(context)
        // A missing asset gives null rather than throwing.
        assertNull(reader.readConfigFromAssets("missing.json"))
        val fromAsset = reader.readConfigFromAssets("featureFlagConfig.json")!!
        assertEquals(FeatureFlagConfig(1, emptyList()), fromAsset)

        // The remote config (version 1, everything restricted) is not newer than the asset's.
        repository.init(fromAsset)
        // Worked case: asset version 1 against remote version 1, so the asset's empty restriction
        // list stays and all six items show.
        assertEquals(6, shownItems().size)

        // An older config gives way to the remote one.
        repository.init(FeatureFlagConfig(0, listOf(FeatureFlag.P2P)))
        // Given version 0, the remote version 1 wins, and its list (every FeatureFlag) replaces
        // the given P2P-only list.
        assertEquals(FeatureFlag.values().toSet(), repository.getFeatureFlagConfig().restrictedFeatureFlags.toSet())
        // With every flag restricted only these four items pass isConfigSupported, kept in their
        // original order by filter.
        assertEquals(listOf(RegularUserCarouselItem.RegularUserWelcome, RegularUserCarouselItem.RegularUserDigitize,
            RegularUserCarouselItem.RegularUserUnlock, RegularUserCarouselItem.RegularUserPrivacy), shownItems())
    }
}
