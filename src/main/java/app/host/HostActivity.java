package app.host;

import base.BaseActivity;

/**
 * Base activity of the screens that host a ResizePopup.
 */
public class HostActivity extends BaseActivity {
}
