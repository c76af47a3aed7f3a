package app.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlavio.remobell.repository.PlayerRepository

/**
 * The event player: deleting the played event (deleteEvent in DeleteEventLauncher.kt posts
 * Pair(type, payload) to eventResult). PlayerActivity observes the progress as errorEvent and the
 * delete outcome as closeEvent.
 */
class PlayerViewModel(val repository: PlayerRepository) : ViewModel() {
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val errorEvent: LiveData<Boolean> = isLoading
    @JvmField val eventResult = MutableLiveData<Any>()
    @JvmField val closeEvent: LiveData<Any> = eventResult
}
