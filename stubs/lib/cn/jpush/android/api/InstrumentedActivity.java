// Stand-in for the JPush SDK (not served): the activity base class that JPush instruments.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
