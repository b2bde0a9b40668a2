package com.pribezo.pop.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date

object PopPermUtils {
  @JvmField
  var enabled: Boolean = true

  // Returns true on the first call of each day and stores that day's date.
  fun tryRecordBlockDate(context: Context): Boolean = context.getSharedPreferences("blockWindow", Context.MODE_PRIVATE).run {
    val savedDate = getString("blockDate", "")
    // The date comes from the device clock and default time zone, and an empty saved value never
    // matches, so the first call ever returns true.
    val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
    if (!currentDate.equals(savedDate)) { edit().putString("blockDate", currentDate).apply(); true } else false
  }
  
  fun init(context: Context) { }
}
