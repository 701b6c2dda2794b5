package co.rallaro.util.contentResolvers

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The older screens' name for the common use case.
 */
class GetMediaContentDirUseCase @Inject constructor(
    @ApplicationContext context: Context
) : co.rallaro.common.util.GetMediaContentDirUseCase(context)
