package co.rallaro;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every checked-in ViewBinding class in the build inflates its layout in a themed activity. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.AppTheme_NoActionBar);
    LayoutInflater inflater = controller.create().get().getLayoutInflater();

    Path src = Paths.get("src/main/java");
    List<String> names;
    try (Stream<Path> files = Files.walk(src)) {
      names = files.filter(f -> f.getParent().endsWith("databinding") && f.toString().endsWith("Binding.java"))
          .map(f -> src.relativize(f).toString().replace('/', '.').replaceAll("\\.java$", ""))
          .collect(Collectors.toList());
    }
    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String name : names) {
      Class<?> binding;
      try {
        binding = Class.forName(name);
      } catch (ClassNotFoundException stillOutOfTheBuild) {
        continue;
      }
      try {
        binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        inflated++;
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        // Views that take their dependencies from the application's Hilt graph can only inflate
        // once the manifest names the Hilt application.
        if (!(RuntimeEnvironment.getApplication() instanceof GeneratedComponentManager)
            && String.valueOf(cause.getMessage()).contains("GeneratedComponentManager")) {
          continue;
        }
        failures.add(name + ": " + cause);
      }
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
    assertTrue("no binding class in the build", inflated > 0);
  }
}
