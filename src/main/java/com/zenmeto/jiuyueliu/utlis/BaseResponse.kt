/*
 * Holds one API answer: its error_code, an optional msg and a data payload of type T.
 */
package com.zenmeto.jiuyueliu.utlis

class BaseResponse<T>(val error_code: Int, val msg: String?, val data: T)
