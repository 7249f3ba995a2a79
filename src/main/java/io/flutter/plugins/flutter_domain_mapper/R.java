package io.flutter.plugins.flutter_domain_mapper;

public final class R {

  private R() {}
}
