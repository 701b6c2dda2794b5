package co.rallaro.generic

/**
 * The generic screens' base with a toolbar set through setActionBarParams.
 */
typealias ProxyBaseActivityWithActionBar = co.rallaro.BaseActivity
