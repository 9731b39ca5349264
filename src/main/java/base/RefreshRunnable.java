/*
 * Runs a loop that, every 500 ms, prints a trace and calls ChronoWindow.reorder_signals until
 * stopClock clears the flag from another thread.
 */
package base;

	// periodically reorders the signals of the chronogram
	class RefreshRunnable extends javax.swing.JComponent implements Runnable {

		private volatile boolean keepRunning;

		public RefreshRunnable() {

		}

		public void run() {
			runClock();
		}

		public void runClock() {

			long normalSleepTime = 500;

			// Set here, so a stopClock made before run starts is overwritten; an interrupt is
			// swallowed and the loop goes on.
			keepRunning = true;
			while (keepRunning) {
				try {
					Thread.sleep(normalSleepTime);
					System.out.println("Refresh jlist - coucou");
					
					ChronoWindow.reorder_signals();
				} catch (InterruptedException e) {
				}

			}
		}

		public void stopClock() {
			keepRunning = false;
			System.out.println("OFF");
		}
	}
