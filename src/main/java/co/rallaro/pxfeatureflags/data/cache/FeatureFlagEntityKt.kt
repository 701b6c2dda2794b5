/*
 * Stores a flag as its ordinal, so HEALTH becomes id 1.
 */
@file:JvmName("FeatureFlagEntityKt")

package co.rallaro.pxfeatureflags.data.cache

import co.rallaro.pxfeatureflags.core.FeatureFlag

fun FeatureFlag.toFeatureFlagEntity(): FeatureFlagEntity = FeatureFlagEntity(id = ordinal)
