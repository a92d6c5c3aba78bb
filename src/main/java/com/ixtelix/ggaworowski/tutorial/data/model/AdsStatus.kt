/*
 * Realm-persisted ad state: an ads-removed flag and a last video time, keyed by an integer id.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AdsStatus(@PrimaryKey var id: Int = 0,
                var adsRemoved: Boolean = false,
                var lastVideoTime: Long = 0): RealmObject()
