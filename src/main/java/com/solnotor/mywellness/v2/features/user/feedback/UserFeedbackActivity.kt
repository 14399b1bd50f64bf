package com.solnotor.mywellness.v2.features.user.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.UserRating

/**
 * The free-text feedback screen: the user picks what it is about, writes it and sends it to the
 * facility, with the ratings given just before when it opens from the rating screen.
 */
class UserFeedbackActivity : BaseActivity() {

    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_feedback)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)

        val rating = intent.getSerializableExtra(EXTRA_RATING) as UserRating?
        val topics = FeedbackTopic.values()
        val topicView = findViewById<Spinner>(R.id.userfeedback_topic)
        topicView.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, topics.map { it.key })
        val textView = findViewById<EditText>(R.id.userfeedback_text)
        val sendView = findViewById<Button>(R.id.userfeedback_send)

        sendView.setOnClickListener {
            val text = textView.text.toString().trim()
            if (text.isEmpty()) {
                textView.error = getString(R.string.userfeedback_empty)
                return@setOnClickListener
            }
            sendView.isEnabled = false
            viewModel.sendFeedback(text, topics[topicView.selectedItemPosition], rating).observe(this, Observer { result ->
                when (result?.status) {
                    LoadState.SUCCESS -> {
                        Toast.makeText(this, R.string.userfeedback_sent, Toast.LENGTH_SHORT).show()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    LoadState.ERROR -> {
                        sendView.isEnabled = true
                        Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val EXTRA_RATING = "extra_user_rating"

        /** The feedback screen carrying the ratings just given on the rating screen. */
        fun createIntent(context: Context, rating: UserRating?): Intent =
            Intent(context, UserFeedbackActivity::class.java).putExtra(EXTRA_RATING, rating)

        fun newIntent(context: Context): Intent = Intent(context, UserFeedbackActivity::class.java)
    }
}
