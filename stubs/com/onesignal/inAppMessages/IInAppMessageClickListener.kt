// Stand-in for the OneSignal push SDK's in-app message click types.
package com.onesignal.inAppMessages

interface IInAppMessageClickListener {
    fun onClick(event: IInAppMessageClickEvent)
}

interface IInAppMessageClickEvent {
    val message: Any?
    val result: IInAppMessageClickResult
}

interface IInAppMessageClickResult {
    val actionId: String?
}
