package app.home

import com.google.android.material.snackbar.Snackbar
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.home.HomeFragment

/** Shows the check-your-network message as a snackbar on the home list (kind 1: RSSI refresh). */
class DisplaySnackBarError(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        val root = fragment.binding?.root ?: return
        Snackbar.make(root, fragment.getString(R.string.common_check_your_network), Snackbar.LENGTH_SHORT).show()
    }
}
