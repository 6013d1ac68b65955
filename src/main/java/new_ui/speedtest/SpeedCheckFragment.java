/*
 * Runs a speed test and shows it live on a gauge. startTest disables the buttons and hands one job
 * to a single background thread, which pings the server twice and then downloads and uploads a
 * fixed byte count, posting gauge updates to the main thread as data moves. showResult saves the
 * figures to the history database and preferences and opens SpeedCheckCompleteActivity. Any
 * IOException ends in showFailure, which shows a toast and enables the buttons again.
 */
package new_ui.speedtest;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.quantum.supdate.R;
import app.quantum.supdate.databinding.ActivitySpeedCheckBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Speed-test screen: measures ping, download and upload against the speed-test server, moves the
 * gauge while the bytes flow, saves the result to the history and opens the result page.
 */
public class SpeedCheckFragment extends Fragment {
    /** Bytes moved each way in one test (system property speedtest.bytes, default 1 MB). */
    private static final int TRANSFER_BYTES = Integer.getInteger("speedtest.bytes", 1024 * 1024);
    /**
     * Upload writes and download reads are at most this size, and each one posts a gauge update;
     * with the 1 MB default the upload posts 64.
     */
    private static final int CHUNK = 16 * 1024;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null once the view is destroyed; every main-thread callback checks it before touching views.
     */
    private ActivitySpeedCheckBinding binding;
    private String network = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivitySpeedCheckBinding.bind(inflater.inflate(R.layout.activity_speed_check, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConnectivityManager connectivity = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active connection the info is null, so the label and the saved network type stay
        // empty.
        network = info == null ? "" : info.getTypeName();
        binding.connectedNetwork.setText(network);
        binding.btnTestAgain.setVisibility(View.GONE);
        binding.btnBeginStart.setOnClickListener(v -> startTest());
        binding.btnTestAgain.setOnClickListener(v -> startTest());
        binding.btnCheckHistory.setOnClickListener(v -> startActivity(new Intent(requireContext(), SpeedHistoryActivity.class)));
    }

    private void startTest() {
        // Both buttons stay disabled until showResult or showFailure, so a tap cannot queue a
        // second test behind the running one.
        binding.btnBeginStart.setEnabled(false);
        binding.btnTestAgain.setEnabled(false);
        binding.countDownloadMbps.setText(format(0));
        binding.countUploadMbps.setText(format(0));
        // The port fills the string resource's format argument, taken from the system property
        // speedtest.port or "8090".
        String server = getString(R.string.speed_test_server, System.getProperty("speedtest.port", "8090"));
        executor.execute(() -> {
            try {
                long firstPing = ping(server);
                // Jitter is the gap between the two pings: 40 ms then 55 ms gives 15. An
                // IOException in any step skips the steps after it.
                long secondPing = ping(server);
                double download = download(server);
                double upload = upload(server);
                handler.post(() -> showResult(firstPing, Math.abs(secondPing - firstPing), download, upload));
            } catch (IOException e) {
                e.printStackTrace();
                handler.post(this::showFailure);
            }
        });
    }

    /** Milliseconds for an empty round trip to the server. */
    private long ping(String server) throws IOException {
        long start = System.nanoTime();
        // Asking for zero bytes limits the time to connecting plus one request and an empty reply.
        HttpURLConnection connection = open(server + "/download?bytes=0");
        try {
            connection.getInputStream().close();
        } finally {
            connection.disconnect();
        }
        return (System.nanoTime() - start) / 1_000_000;
    }

    private double download(String server) throws IOException {
        HttpURLConnection connection = open(server + "/download?bytes=" + TRANSFER_BYTES);
        // The clock starts before getInputStream, which sends the request, so the time includes
        // connecting.
        long start = System.nanoTime();
        long moved = 0;
        byte[] buffer = new byte[CHUNK];
        try (InputStream in = connection.getInputStream()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                moved += n;
                showProgress(true, mbps(moved, start));
            }
        } finally {
            connection.disconnect();
        }
        return mbps(moved, start);
    }

    /** The speed counts the bytes the server says it received. */
    private double upload(String server) throws IOException {
        HttpURLConnection connection = open(server + "/upload");
        connection.setDoOutput(true);
        // Declares the body length and streams it unbuffered; the loop below must write exactly
        // this many bytes or the request fails.
        connection.setFixedLengthStreamingMode(TRANSFER_BYTES);
        long start = System.nanoTime();
        byte[] buffer = new byte[CHUNK];
        try {
            try (OutputStream out = connection.getOutputStream()) {
                for (int sent = 0; sent < TRANSFER_BYTES; sent += CHUNK) {
                    // The last write is shortened to what remains: 20,000 bytes go out as 16,384
                    // then 3,616.
                    out.write(buffer, 0, Math.min(CHUNK, TRANSFER_BYTES - sent));
                    // The speed shown counts the bytes sent before this write, so the first update
                    // shows 0.
                    showProgress(false, mbps(sent, start));
                }
            }
            // The first line of the reply must be a whole number; an empty or non-numeric reply
            // becomes an IOException and ends in showFailure.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line = in.readLine();
                if (line == null) {
                    throw new IOException("Empty upload response");
                }
                long received;
                try {
                    received = Long.parseLong(line.trim());
                } catch (NumberFormatException e) {
                    throw new IOException("Invalid upload response", e);
                }
                return mbps(received, start);
            }
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 5 s to connect and 10 s per read; a stall throws an IOException and fails the test.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static double mbps(long bytes, long startNanos) {
        // Elapsed time is at least 1 ns, so the division never meets zero. 1,048,576 bytes in 2 s
        // gives 8,388,608 bits / 2 / 1e6 ≈ 4.19 Mbps.
        double seconds = Math.max(System.nanoTime() - startNanos, 1) / 1e9;
        return bytes * 8 / seconds / 1_000_000;
    }

    private static String format(double mbps) {
        // Locale.US keeps a dot as the decimal mark on every device: 4.194 becomes "4.19".
        return String.format(Locale.US, "%.2f", mbps);
    }

    private void showProgress(boolean download, double mbps) {
        handler.post(() -> {
            if (binding != null) {
                binding.speedView.setSpeedAt((float) mbps);
                TextView count = download ? binding.countDownloadMbps : binding.countUploadMbps;
                count.setText(format(mbps));
            }
        });
    }

    private void showFailure() {
        if (binding == null) {
            return;
        }
        Toast.makeText(requireContext(), com.application.appsrc.R.string.internetConnetion, Toast.LENGTH_SHORT).show();
        binding.btnBeginStart.setEnabled(true);
        binding.btnTestAgain.setEnabled(true);
    }

    private void showResult(long ping, long jitter, double download, double upload) {
        if (binding == null) {
            return;
        }
        Context context = requireContext();
        String downloadText = format(download);
        String uploadText = format(upload);
        binding.speedView.setSpeedAt((float) download);
        binding.countDownloadMbps.setText(downloadText);
        binding.countUploadMbps.setText(uploadText);
        binding.btnBeginStart.setVisibility(View.GONE);
        binding.btnTestAgain.setVisibility(View.VISIBLE);
        binding.btnTestAgain.setEnabled(true);

        // Day, short month name, year, then 12-hour time with AM/PM, in the device's language.
        String date = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date());
        // The history row keeps ping as text and the speeds as the formatted strings shown on
        // screen.
        new SpeedDataBase(context).insertSpeedTest(String.valueOf(ping), downloadText, uploadText, date, network);
        AppSharedPreferences preferences = new AppSharedPreferences(context);
        preferences.setCounter(context, preferences.getCounter(context) + 1);
        preferences.saveDownloadSpeed(context, downloadText);
        preferences.saveUploadSpeed(context, uploadText);
        preferences.saveDate(context, date);

        // These static fields carry the results to SpeedCheckCompleteActivity, so they are set
        // before it starts.
        SpeedCheckCompleteActivity.pingValue = String.valueOf(ping);
        SpeedCheckCompleteActivity.jitterValue = String.valueOf(jitter);
        SpeedCheckCompleteActivity.downloadSpeed = downloadText;
        SpeedCheckCompleteActivity.uploadSpeed = uploadText;
        startActivity(new Intent(context, SpeedCheckCompleteActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the executor and interrupts its thread; results posted after the view is gone meet
        // a null binding and are dropped.
        executor.shutdownNow();
    }
}
