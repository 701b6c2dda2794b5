/*
 * Declares one method that takes a ReaderDiagnosticLogActivity so its dependencies can be injected
 * into it.
 */
package co.rallaro.devtools.diagnostic;

public interface ReaderDiagnosticLogActivity_GeneratedInjector {
  void injectReaderDiagnosticLogActivity(ReaderDiagnosticLogActivity readerDiagnosticLogActivity);
}
