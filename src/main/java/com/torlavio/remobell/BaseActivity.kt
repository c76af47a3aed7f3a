package com.torlavio.remobell

import androidx.appcompat.app.AppCompatActivity

/** The common base of the newer log-in, account and registration screens. */
open class BaseActivity : AppCompatActivity()
