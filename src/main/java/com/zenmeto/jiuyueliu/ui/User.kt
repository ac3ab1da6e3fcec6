/*
 * Declares User, built from a nullable Activity that it neither stores nor uses.
 */
package com.zenmeto.jiuyueliu.ui

import android.app.Activity

class User(activity: Activity?)
