package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the screens that host a ResizePopup.
 */
public class HostActivity extends AppCompatActivity {
}
