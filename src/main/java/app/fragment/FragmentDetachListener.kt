/*
 * On child attach, a tag pending on the host is removed and the host's observer is passed to
 * childFragment.F0.a.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class FragmentDetachListener(private val host: FragmentHost) : FragmentOnAttachListener {

    override fun onAttachFragment(manager: FragmentManager, childFragment: Fragment) {
        val owner = host
        val tag = childFragment.q0
        // remove returns true only for a pending tag, so a later attach with the same tag is
        // skipped.
        if (owner.pendingTags.remove(tag)) {
            childFragment.F0.a(owner.observer)
        }
    }
}
