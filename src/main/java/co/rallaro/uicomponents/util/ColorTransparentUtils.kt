/*
 * Rebuilds a color with a new alpha by editing its hex string, and returns Color.TRANSPARENT when
 * the result cannot be parsed.
 */
package co.rallaro.uicomponents.util

import android.graphics.Color

import java.util.Locale

object ColorTransparentUtils {
  fun transparentColor(colorCode: Int, transparency: Int): Int {
    return convertIntoColor(colorCode, transparency)
  }

  private fun convertIntoColor(colorCode: Int, transparency: Int): Int {
    return try {
      val codeColorTemp =
          Integer.toHexString(colorCode).uppercase(Locale.ROOT).substring(2)
      val codeTransparency = convertTransparencyToString(transparency)
      val codeFinalColor = "#$codeTransparency$codeColorTemp"
      Color.parseColor(codeFinalColor)
    } catch (ex: Exception) {
      Color.TRANSPARENT
    }
  }

  private fun convertTransparencyToString(transparency: Int): String {
    // Only 1 to 99 set an alpha, with the decimal digits used as two hex digits: 0xFF336699 with
    // 50 becomes #50336699, and 5 becomes 05. Other values give a six-digit, opaque color.
    return if (transparency < 100 && transparency > 0) {
      if (transparency < 10) "0$transparency" else "$transparency"
    } else {
      ""
    }
  }
}
