/*
 * Shows the launcher layout and wires its one start button so that a tap opens Main2Activity; the
 * screen keeps no other state.
 */
package pk.belvelix.pcodes.millinaghmay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen. Its one button opens the player.
 */
public class MainActivity extends AppCompatActivity {

	private Button btnStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must run after setContentView, because the button only exists once the activity_main
		// layout is inflated.
		btnStart = findViewById(R.id.btn_start);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nextActivity = new Intent(getApplicationContext(),
						Main2Activity.class);
				// Called on the activity itself, so the intent built from the application context
				// needs no new-task flag.
				startActivity(nextActivity);
			}
		});
	}

}
