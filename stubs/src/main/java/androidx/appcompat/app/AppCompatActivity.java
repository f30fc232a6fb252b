// Stand-in for AndroidX AppCompatActivity (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
