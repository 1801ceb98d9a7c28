// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// (kotlinx.android.synthetic), which Kotlin 2 no longer has: each is findViewById on its layout's id.
package kotlinx.android.synthetic.main.layout_passenger_options_passenger_type_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dormeria.R

val View.imgView: ImageView get() = findViewById(R.id.imgView)
val View.titleTextView: TextView get() = findViewById(R.id.titleTextView)
