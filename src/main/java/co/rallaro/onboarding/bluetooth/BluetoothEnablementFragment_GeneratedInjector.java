/*
 * Declares the method through which BluetoothEnablementFragment receives its injected
 * dependencies.
 */
package co.rallaro.onboarding.bluetooth;

public interface BluetoothEnablementFragment_GeneratedInjector {
  void injectBluetoothEnablementFragment(BluetoothEnablementFragment bluetoothEnablementFragment);
}
