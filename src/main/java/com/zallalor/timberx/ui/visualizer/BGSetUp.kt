/*
 * Background styles a reel can use: animated drawable, solid black, or cycling hue.
 */
package com.zallalor.timberx.ui.visualizer

enum class BGSetUp { INSTA, BLACK, RANDOM }
