/*
 * Handles the network reply for the notices screen. When a successful reply has a status field
 * that reads true, each notice becomes a NotificationItem appended to the activity's notifications
 * list, and a fresh adapter is attached over that list. The session language picks either the
 * Hindi fields or the default fields. Each normal outcome ends by hiding the activity's progress
 * indicator, and the other outcomes only show a toast.
 */
package app.notices

import android.util.Log
import android.widget.Toast
import app.adapter.NotificationAdapter
import app.model.NotificationItem
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.common.NotificationActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoticeResponseHandler(private val activity: NotificationActivity) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Log.d("ffffffffffffff", "onResponse: " + response.body().toString())
        if (response.isSuccessful) {
            val body = response.body()
            // JSON strings print with their surrounding quotes, so the quotes are stripped before
            // comparing; a null body yields the text null and falls through to the invalid-user
            // toast.
            if (body?.get("status").toString().replace("\"", "") == "true") {
                val notices = body?.getAsJsonArray("notices")!!
                for (i in 0 until notices.size()) {
                    val notice = notices[i] as JsonObject
                    val noticeText: String
                    val noticeTitle: String
                    if (activity.session.language == "hi") {
                        noticeTitle = notice.get("notice_title_hindi").toString().replace("\"", "")
                        noticeText = notice["notice_msg_hindi"].toString().replace("\"", "")
                    } else {
                        noticeText = notice["notice_msg"].toString().replace("\"", "")
                        noticeTitle = notice["notice_title"].toString().replace("\"", "")
                    }
                    val noticeDate = notice["notice_date"].toString().replace("\"", "")
                    // Items are appended rather than replacing earlier entries, so a repeated call
                    // adds the same notices to the list again.
                    activity.notifications.add(NotificationItem(noticeTitle, noticeText, noticeDate))
                }
                Log.d("qqqqqqqqqqqqqqqqq", "onResponse: " + activity.notifications.size)
                val adapter = NotificationAdapter(activity.applicationContext, activity.notifications)
                activity.recyclerView.adapter = adapter
            } else {
                Toast.makeText(activity.applicationContext, "Invalid User!", Toast.LENGTH_LONG).show()
            }
            activity.showProgress(false)
        } else {
            Toast.makeText(activity.applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
            activity.showProgress(false)
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(activity.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        activity.showProgress(false)
    }
}
