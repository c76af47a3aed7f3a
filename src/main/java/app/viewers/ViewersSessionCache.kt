package app.viewers

/** The viewers list's click target: the screen a viewer row's click (AdapterClickHandler) works on. */
class ViewersSessionCache(@JvmField val kind: Int, @JvmField val target: Any)
