package splitinstall;

public final class SplitInstallNoop {
}
