/*
 * Gson model of the notification-image reply: one template, not a list.
 */
package com.example.posterlibs.retrofit.response.notification

import com.example.posterlibs.retrofit.response.subcategories.SubCatImage

class NotificationResponce {
    var data: SubCatImage? = null
}
