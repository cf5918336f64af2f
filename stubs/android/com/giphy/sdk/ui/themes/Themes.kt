// Stand-in for the GIPHY UI SDK (not served): the picker's theme and grid choices.
package com.giphy.sdk.ui.themes

enum class GPHTheme { Automatic, Light, Dark }

enum class GridType { waterfall, carousel }
