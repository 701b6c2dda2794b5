package co.rallaro.troubleshoot.summary

import co.rallaro.di.HiltActivity

// Hilt_X: the base of each @AndroidEntryPoint screen here (see co.rallaro.di.HiltBases)
typealias Hilt_HelpReportSummaryActivity = HiltActivity
