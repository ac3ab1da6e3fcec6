// Stand-in for IronSource's IronSourceError (com.ironsource.mediationsdk), which is not served.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String)
