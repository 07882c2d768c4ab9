// Stand-in for the snappysmoothscroller library (com.nshmura:snappysmoothscroller, not served):
// where a smooth scroll puts the target item.
package com.nshmura.snappysmoothscroller

enum class SnapType { START, END, CENTER, VISIBLE }
