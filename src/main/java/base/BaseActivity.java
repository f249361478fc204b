package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Kotlin device-info screens.
 */
public class BaseActivity extends AppCompatActivity {
}
