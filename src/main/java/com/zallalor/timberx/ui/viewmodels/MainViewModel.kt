/*
 * A coroutine view model, given the main dispatcher, with no state of its own.
 */
package com.zallalor.timberx.ui.viewmodels

import com.zallalor.timberx.ui.viewmodels.base.CoroutineViewModel
import kotlinx.coroutines.CoroutineDispatcher

class MainViewModel(mainDispatcher: CoroutineDispatcher) : CoroutineViewModel(mainDispatcher)
