/*
 * Saves the resume value, then returns what reqEventDelete(null) yields.
 */
package eventviewmodel

class ViewModelSuspendCall(private val viewModel: EventViewModel) {

    private var result: Any? = null

    suspend fun invokeSuspend(resumeValue: Any?): Any? {
        result = resumeValue
        return viewModel.reqEventDelete(null)
    }

}
