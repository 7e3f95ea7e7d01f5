package com.dorrotor.alnefen.learn.state1.adapter

import app.dimen.ScreenDimens

/**
 * Whether the app runs on a tablet, where the series pages use their pad layouts.
 */
fun isPadDevice(): Boolean = ScreenDimens.isTablet()
