package co.rallaro.radar.model

/**
 * The reader-advertisement reader; its parser turns service data into a RadarResult.
 */
class Radar(val resultParser: RadarResultParser)
