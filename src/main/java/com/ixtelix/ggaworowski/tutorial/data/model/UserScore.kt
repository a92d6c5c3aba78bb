/*
 * Realm-persisted score record keyed by an integer id, with both fields defaulting to 0.
 */
package com.ixtelix.ggaworowski.tutorial.data.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserScore(@PrimaryKey var id: Int = 0, var score: Int = 0): RealmObject()
