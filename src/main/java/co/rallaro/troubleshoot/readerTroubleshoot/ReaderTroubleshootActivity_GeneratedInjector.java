/*
 * Declares one method that injects members into a ReaderTroubleshootActivity instance.
 */
package co.rallaro.troubleshoot.readerTroubleshoot;

public interface ReaderTroubleshootActivity_GeneratedInjector {
  void injectReaderTroubleshootActivity(ReaderTroubleshootActivity readerTroubleshootActivity);
}
