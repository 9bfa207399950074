/*
 * Drives the app under Robolectric from its launcher to a signed-in main screen, one screen at a
 * time, and prints what each screen shows. TestSupport supplies the backend, the launch, clicks,
 * waits and the lookup of the next started activity, so every step depends on the one before it
 * having started the screen it expects. The three show overloads all end in the View variant,
 * which prints the texts TestSupport.texts collects. The run ends by drawing the main screen's
 * decor view into a bitmap and writing it as a PNG.
 */
package com.chat.yueyuan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.chat.yueyuan.activity.LoginByPhoneUI;
import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.dialog.UserNoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README "Start"), not a test: {@code mvn -B test -Dtest=AppStart}. The backend
 * stand-in on a loopback port, the app booted and launched from its launcher, the notice agreed,
 * the main screen; the home feed needs a signed-in user, so the app opens its login screen and
 * the start signs in there by phone with the code from the backend's SMS outbox. Prints each
 * screen's texts and saves the main screen to target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws IOException {
        System.out.println("[start] backend stand-in on http://" + TestSupport.backend().host() + " (api.host)");
        Activity splash = TestSupport.launch();
        show(splash);
        // The notice is found by the empty tag it was added under; findFragmentByTag returns null
        // if no fragment has that tag, and the next line would then fail on getDialog, while a
        // different fragment under that tag would fail this cast.
        UserNoteDialog notice = (UserNoteDialog) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("");
        show("notice", notice.getDialog());
        System.out.println("[start] agree");
        // Agreeing dismisses the notice; only after it does the splash go on to the main screen
        // that the next line waits for.
        TestSupport.click(notice.getDialog().findViewById(R.id.dialog_user_note_agree_tv));
        show(TestSupport.startedNext(MainActivity.class));

        // The main screen has no signed-in user, so the next screen started is the WeChat login;
        // its login_button leads on to the phone login.
        Activity login = TestSupport.startedNext(LoginByWeiChatUI.class);
        show(login);
        TestSupport.click(login.findViewById(R.id.login_button));
        Activity phone = TestSupport.startedNext(LoginByPhoneUI.class);
        // The number is read from the backend's own record of user 100005, so the verification
        // code sent below lands in the outbox under the same number.
        String number = TestSupport.backend().user("100005").phone;
        ((EditText) phone.findViewById(R.id.edit_username)).setText(number);
        TestSupport.click(phone.findViewById(R.id.get_vcode_tv));
        // The code request is answered asynchronously, so the test waits until the backend's
        // outbox holds a code for this number before typing it in.
        TestSupport.waitFor(() -> TestSupport.backend().lastSmsCode(number) != null);
        ((EditText) phone.findViewById(R.id.edit_vcode)).setText(TestSupport.backend().lastSmsCode(number));
        // The agreement box must be ticked before login_button, or the phone screen does not sign
        // in.
        TestSupport.click(phone.findViewById(R.id.agree_checkbox));
        show(phone);
        System.out.println("[start] log in as " + number);
        TestSupport.click(phone.findViewById(R.id.login_button));

        MainActivity main = TestSupport.startedNext(MainActivity.class);
        // A second MainActivity starts after sign-in; the wait ends once its views show user
        // 100001's nickname, that is, once the home feed has loaded from the backend.
        TestSupport.waitFor(() -> TestSupport.texts(main.getWindow().getDecorView()).contains(TestSupport.backend().user("100001").nickname));
        show(main);
        // getLatestDialog may be null when no dialog was ever shown, hence the null check before
        // printing it.
        Dialog top = ShadowDialog.getLatestDialog();
        if (top != null && top.isShowing()) show("dialog over it", top);

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the saved PNG is 360 by 720 dp at
        // the configured density.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start-main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The graphics mode decides whether the PNG holds drawn text and pictures, and the printed
        // line says which case applies.
        GraphicsMode.Mode mode = ConfigurationRegistry.get(GraphicsMode.Mode.class);
        System.out.println("[start] screenshot " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", graphics " + mode + (mode == GraphicsMode.Mode.NATIVE ? ")" : ": text and pictures are not drawn, the texts above are the screen)"));
    }

    private static void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void show(String name, Dialog dialog) {
        show(name, dialog.getWindow().getDecorView());
    }

    /**
     * Every show overload ends here, joining the view's texts with " | " on one line tagged
     * "[start]".
     */
    private static void show(String name, View view) {
        System.out.println("[start] " + name + ": " + String.join(" | ", TestSupport.texts(view)));
    }
}
