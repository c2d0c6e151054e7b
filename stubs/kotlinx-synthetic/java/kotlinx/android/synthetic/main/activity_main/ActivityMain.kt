// Stand-in for what the removed kotlin-android-extensions plugin generated for res/layout/activity_main.xml: the ids
// MainActivity uses, as extension properties, so that `import kotlinx.android.synthetic.main.activity_main.*` compiles.
@file:Suppress("PackageDirectoryMismatch")

package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvera.ecat.R

val Activity.bottomNavigationBar: BottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!
val Activity.installingDatabaseContainer: View get() = findViewById<View>(R.id.installingDatabaseContainer)!!
val Activity.installingIcon: View get() = findViewById<View>(R.id.installingIcon)!!
val Activity.loading: View get() = findViewById<View>(R.id.loading)!!
