window.boot = "game1";
