/*
 * Gives subclasses a coroutine scope built from one Job plus the injected main dispatcher, and
 * ties that scope's lifetime to the ViewModel's.
 */
package com.zallalor.timberx.ui.viewmodels.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class CoroutineViewModel(private val mainDispatcher: CoroutineDispatcher) : ViewModel() {

    private val job: CompletableJob = Job()
    protected val scope: CoroutineScope = CoroutineScope(job + mainDispatcher)

    /**
     * The context argument is added onto the scope's context, so a dispatcher passed here replaces
     * the main one while the scope's job stays the parent.
     */
    protected fun launch(
        context: CoroutineContext = mainDispatcher,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return scope.launch(context, start, block)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared job stops its running children, and later launches start already
        // cancelled.
        job.cancel()
    }
}
