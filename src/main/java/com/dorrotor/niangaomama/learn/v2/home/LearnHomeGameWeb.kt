/*
 * Loads JavaScript files from the app's assets and runs them in a web view. injectGameScripts
 * evaluates two fixed scripts in order, each through evaluateLocalJs, which reads the text with
 * readAssetText and logs the file name in the evaluation callback.
 */
package com.dorrotor.niangaomama.learn.v2.home

import android.content.Context
import com.dorrotor.base_lib.jsbridge.webview.IWebView
import com.dorrotor.base_lib.utils.nlog.NLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object LearnHomeGameWeb {

    // Evaluates the bundled game scripts from the assets in the given web view.
    fun injectGameScripts(context: Context, webview: IWebView) {
        // The scripts are requested in the listed order, and an exception from the first call
        // skips the second.
        try {
            evaluateLocalJs(context, webview, "splash.js")
            evaluateLocalJs(context, webview, "cocos2d-js-min.js")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun evaluateLocalJs(context: Context, playerView: IWebView, fileName: String) {
        val script = readAssetText(fileName, context)
        if (script != null) {
            playerView.agentEvaluateJavascript(script) {
                NLog.info("creator", fileName)
            }
        }
    }

    // Lines are joined with line separators.
    fun readAssetText(fileName: String, context: Context): String? {
        val builder = StringBuilder()
        try {
            val inputStream = context.assets.open(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            bufferedReader.use {
                // readLine gives null at end of stream, and every line, including the last, gets a
                // trailing '\n'.
                while (bufferedReader.readLine().also { line = it } != null) {
                    builder.append(line).append('\n')
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // After an IOException, whatever was read so far is returned.
        return builder.toString()
    }
}
