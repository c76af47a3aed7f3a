package com.torlavio.remobell.model

/**
 * One PIR sensor's register (pir1Params / pir2Params of a camera's attributes) split into its
 * fields, each as a decimal string, as SettingDetailMotionSensorSettingActivity encodes and
 * decodes it (onOff the top bit, pulseDetecModule the lowest).
 */
class PirParams {
    var onOff: String = "0"
    var reserved: String = "0"
    var threshold: String = "0"
    var blindTime: String = "0"
    var pulseCount: String = "0"
    var windowTime: String = "0"
    var opModules: String = "0"
    var filterSource: String = "0"
    var factParam1: String = "0"
    var hiPassFilter: String = "0"
    var factParam2: String = "0"
    var pulseDetecModule: String = "0"
}
