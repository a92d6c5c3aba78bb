/*
 * On app start, loads the item config through ItemConfigFileRepository, builds its id lookup maps,
 * then sets up Realm as the default database.
 */
package com.ixtelix.ggaworowski.tutorial.app

import android.support.multidex.MultiDexApplication
import com.ixtelix.ggaworowski.tutorial.repository.ItemConfigFileRepository
import io.realm.Realm
import io.realm.RealmConfiguration

class App : MultiDexApplication() {

    var config: ItemConfigFileRepository? = null

    override fun onCreate() {
        super.onCreate()

        config = ItemConfigFileRepository(this)
        // The ?. calls skip setupMap when the repository's configFileModel is null, so the maps
        // stay empty.
        config?.configFileModel?.setupMap();
        initRealm()
    }

    private fun initRealm(){
        Realm.init(this)
        val realmConfiguration = RealmConfiguration.Builder()
                .name("craft-tutorial")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build()

        Realm.setDefaultConfiguration(realmConfiguration)
    }

}
