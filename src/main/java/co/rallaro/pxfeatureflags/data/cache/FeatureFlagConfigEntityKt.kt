/*
 * Maps a config to its cache row under the fixed id 99, dropping its flags.
 */
@file:JvmName("FeatureFlagConfigEntityKt")

package co.rallaro.pxfeatureflags.data.cache

import co.rallaro.pxfeatureflags.core.FeatureFlagConfig

fun FeatureFlagConfig.toFeatureFlagConfigEntity(): FeatureFlagConfigEntity =
    FeatureFlagConfigEntity(
        id = 99,
        version = version
    )
