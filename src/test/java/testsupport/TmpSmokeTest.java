package testsupport;

import static org.junit.Assert.assertEquals;

import com.belsavel.RajlaxmiMatka.Home;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TmpSmokeTest extends AppTestBase {
    @Test
    public void homeShowsBalance() {
        signIn("9876543210");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        awaitUi(() -> home.userBalanceText.getText().toString().contains("5000"));
        assertEquals(false, home.isFinishing());
        assertEquals(5000, server().db().balance("9876543210"));
    }
}
