// androidx.appcompat.app.AppCompatActivity, the name DialogClickListener casts to; j.AppCompatActivity extends it and does the work
package j;

public abstract class i_2 extends androidx.appcompat.app.AppCompatActivity {
}
