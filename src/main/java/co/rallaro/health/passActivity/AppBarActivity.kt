package co.rallaro.health.passActivity

/**
 * The health pass screen's base: content view from setLayoutView, toolbar set by the screen.
 */
typealias AppBarActivity = co.rallaro.BaseActivity
