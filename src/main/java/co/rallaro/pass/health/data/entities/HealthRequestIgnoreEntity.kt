package co.rallaro.pass.health.data.entities

/**
 * HealthDatabase lists the ignore table's entity under this name.
 */
typealias HealthRequestIgnoreEntity = HealthRequestPendingIgnoreEntity
